// Stands in for the host platform: a piece of HTML: escaped text, or an element holding pieces.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlChunk {
  public static HtmlChunk text(String text) {
    String escaped = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return new HtmlChunk() {
      @Override
      public String toString() {
        return escaped;
      }
    };
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public static Element body() {
    return tag("body");
  }

  public Element wrapWith(Element element) {
    return element.children(List.of(this));
  }

  public static Element tag(String name) {
    return new Element(name, List.of());
  }

  public static Element br() {
    return tag("br");
  }

  public static Element html() {
    return tag("html");
  }

  public static final class Element extends HtmlChunk {
    private final String name;
    private final List<HtmlChunk> children;

    Element(String name, List<HtmlChunk> children) {
      this.name = name;
      this.children = children;
    }

    public Element children(List<HtmlChunk> chunks) {
      List<HtmlChunk> all = new ArrayList<>(children);
      all.addAll(chunks);
      return new Element(name, all);
    }

    public Element addRaw(String html) {
      return children(List.of(raw(html)));
    }

    @Override
    public String toString() {
      if (children.isEmpty()) return "<" + name + "/>";
      StringBuilder result = new StringBuilder("<" + name + ">");
      children.forEach(result::append);
      return result.append("</").append(name).append(">").toString();
    }
  }
}
