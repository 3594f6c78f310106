// Stands in for the host platform: applies several console filters in turn and joins their results.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CompositeFilter implements Filter {
  private final List<Filter> filters;

  public CompositeFilter(Project project, List<Filter> filters) {
    this.filters = filters;
  }

  @Override
  public Result applyFilter(String line, int entireLength) {
    List<ResultItem> items = new ArrayList<>();
    for (Filter filter : filters) {
      Result result = filter.applyFilter(line, entireLength);
      if (result != null) items.addAll(result.getResultItems());
    }
    return items.isEmpty() ? null : new Result(items);
  }

  @Override
  public boolean shouldRunHeavy() {
    return filters.stream().anyMatch(Filter::shouldRunHeavy);
  }

  @Override
  public void applyHeavyFilter(Document document, int startOffset, int startLineNumber, Consumer<Result> consumer) {
    for (Filter filter : filters) {
      if (filter.shouldRunHeavy()) filter.applyHeavyFilter(document, startOffset, startLineNumber, consumer);
    }
  }
}
