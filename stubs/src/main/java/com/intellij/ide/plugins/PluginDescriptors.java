// Stands in for the host platform: reads every part's descriptor, META-INF/NNN_name.xml, from the class path.
package com.intellij.ide.plugins;

import com.intellij.openapi.diagnostic.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public final class PluginDescriptors {
  private static final Logger LOG = Logger.getInstance(PluginDescriptors.class);
  private static final Pattern DESCRIPTOR_NAME = Pattern.compile("\\d{3}_[^/]+\\.xml");
  private static final List<String> IMPLEMENTATION_ATTRIBUTES = List.of("implementation", "implementationClass", "instance", "serviceImplementation", "class", "className", "factoryClass");

  /** One extension as a descriptor declares it: its point, its class and all its attributes. */
  public record Extension(String part, String point, String implementation, Map<String, String> attributes) {
  }

  public final List<Extension> extensions = new ArrayList<>();
  /** Service interface name to implementation name, by level: "application", "project" or "client" (per client session). */
  public final Map<String, Map<String, String>> services = new HashMap<>();
  /** Topic listener interface name to listener class names, by level. */
  public final Map<String, Map<String, List<String>>> listeners = new HashMap<>();
  /** Action id to action class name. */
  public final Map<String, String> actions = new LinkedHashMap<>();

  public static PluginDescriptors load() {
    PluginDescriptors result = new PluginDescriptors();
    ClassLoader loader = PluginDescriptors.class.getClassLoader();
    for (String name : descriptorNames(loader)) {
      try (InputStream stream = loader.getResourceAsStream("META-INF/" + name)) {
        result.read(name.substring(0, name.length() - ".xml".length()),
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement());
      }
      catch (Exception e) {
        LOG.warn("Cannot read descriptor " + name, e);
      }
    }
    return result;
  }

  private static SortedSet<String> descriptorNames(ClassLoader loader) {
    SortedSet<String> names = new TreeSet<>();
    try {
      for (URL url : Collections.list(loader.getResources("META-INF"))) {
        if (url.getProtocol().equals("file")) {
          String[] files = new File(url.toURI()).list();
          if (files != null) names.addAll(Arrays.asList(files));
        }
        else if (url.getProtocol().equals("jar")) {
          JarFile jar = ((JarURLConnection)url.openConnection()).getJarFile();
          jar.stream().map(e -> e.getName()).filter(n -> n.startsWith("META-INF/"))
            .forEach(n -> names.add(n.substring("META-INF/".length())));
        }
      }
    }
    catch (Exception e) {
      LOG.warn("Cannot list descriptors", e);
    }
    names.removeIf(n -> !DESCRIPTOR_NAME.matcher(n).matches());
    return names;
  }

  private void read(String part, Element root) {
    for (Element section : children(root)) {
      switch (section.getTagName()) {
        case "extensions" -> {
          String namespace = section.getAttribute("defaultExtensionNs");
          for (Element element : children(section)) {
            String tag = element.getTagName();
            if (tag.equals("applicationService") || tag.equals("projectService")) {
              String implementation = element.getAttribute("serviceImplementation");
              String key = element.hasAttribute("serviceInterface") ? element.getAttribute("serviceInterface") : implementation;
              String level = element.hasAttribute("client") ? "client" : tag.replace("Service", "");
              services.computeIfAbsent(level, k -> new HashMap<>()).put(key, implementation);
            }
            else {
              Map<String, String> attributes = new LinkedHashMap<>();
              for (int i = 0; i < element.getAttributes().getLength(); i++) {
                Node attribute = element.getAttributes().item(i);
                attributes.put(attribute.getNodeName(), attribute.getNodeValue());
              }
              for (Element child : children(element)) attributes.putIfAbsent(child.getTagName(), child.getTextContent().trim());
              String implementation = IMPLEMENTATION_ATTRIBUTES.stream().filter(attributes::containsKey).map(attributes::get)
                .findFirst().orElse(null);
              extensions.add(new Extension(part, namespace.isEmpty() ? tag : namespace + "." + tag, implementation, attributes));
            }
          }
        }
        case "applicationListeners", "projectListeners" -> {
          String level = section.getTagName().replace("Listeners", "");
          for (Element listener : children(section)) {
            listeners.computeIfAbsent(level, k -> new HashMap<>())
              .computeIfAbsent(listener.getAttribute("topic"), k -> new ArrayList<>()).add(listener.getAttribute("class"));
          }
        }
        case "actions" -> {
          NodeList all = section.getElementsByTagName("action");
          for (int i = 0; i < all.getLength(); i++) {
            Element action = (Element)all.item(i);
            actions.put(action.getAttribute("id"), action.getAttribute("class"));
          }
        }
        default -> {
        }
      }
    }
  }

  private static List<Element> children(Element parent) {
    List<Element> result = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element element) result.add(element);
    }
    return result;
  }

  /**
   * Creates a registered class as the host does: a Kotlin object gives its instance; otherwise with a constructor that takes the
   * owner (the application or a project), and perhaps a coroutine scope, or just a scope, else with the no-argument one. A class that fails to load or construct is logged with its cause and gives null.
   */
  public static Object instantiate(String className, Object owner) {
    try {
      Class<?> cl = Class.forName(className, true, PluginDescriptors.class.getClassLoader());
      try {
        var field = cl.getDeclaredField("INSTANCE");
        if (field.getType() == cl && java.lang.reflect.Modifier.isStatic(field.getModifiers())) return field.get(null);
      }
      catch (NoSuchFieldException ignored) {
      }
      for (var constructor : cl.getDeclaredConstructors()) {
        Class<?>[] types = constructor.getParameterTypes();
        if (types.length == 1 && owner != null && types[0].isInstance(owner)) {
          constructor.setAccessible(true);
          return constructor.newInstance(owner);
        }
        if (types.length == 1 && types[0] == kotlinx.coroutines.CoroutineScope.class) {
          constructor.setAccessible(true);
          return constructor.newInstance(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
        }
        if (types.length == 2 && owner != null && types[0].isInstance(owner) && types[1] == kotlinx.coroutines.CoroutineScope.class) {
          constructor.setAccessible(true);
          return constructor.newInstance(owner, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
        }
      }
      var constructor = cl.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (Throwable e) {
      LOG.warn("Cannot create " + className, e);
      return null;
    }
  }
}
