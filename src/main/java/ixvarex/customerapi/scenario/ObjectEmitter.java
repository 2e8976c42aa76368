package ixvarex.customerapi.scenario;

import emds.epi.decl.modell.Reference;
import emds.epi.impl.util.Base64;
import emds.epi.impl.util.XMLHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Allows to create XML out of any Java random Java objects where public and
 * non-public objects can be regarded within the result.
 */
public class ObjectEmitter {

  /**
   * Object.class by default; the constructor replaces it, and emission stops at this class, which
   * is never reported itself.
   */
  private Class<?> upperClassToStop = Object.class;

  /**
   * Creates a new object emitter instance. The upper class to stop parameter
   * determines up to witch class the object hierarchy shall be evaluated.
   * 
   * @param upperClassToStop
   *          The class at which the evaluation stops; neither its own
   *          attributes nor those of its upper classes are reported.
   */
  public ObjectEmitter(Class<?> upperClassToStop) {
    this.upperClassToStop = upperClassToStop;
  }

  /**
   * Creates an XML representation of the provided {@code object}.
   * 
   * @param rootName
   *          The name of the regarded result root name.
   * @param object
   *          The root object used to create a representation though.
   * @return an XML representation of the provided {@code object}.
   * @throws IllegalArgumentException
   *           is thrown by the JDK API utilized here.
   * @throws IllegalAccessException
   *           is thrown by the JDK API utilized here.
   */
  public Document createXMLForObject(final String rootName, final Object object)
                                                                                throws IllegalArgumentException,
                                                                                IllegalAccessException {
    // The root element carries rootName; a null object leaves it empty.
    Document doc = XMLHelper.newDocument();
    Element element = doc.createElement(rootName);
    doc.appendChild(element);

    emitObject(doc, element, object);
    return doc;
  }

  private void emitObject(Document doc, Element parent, Object object)
                                                                      throws IllegalArgumentException,
                                                                      IllegalAccessException {

    // A null value still leaves the element its caller already appended, so null fields appear as
    // empty elements.
    if (object == null) {
      return;
    }

    // Collections are checked before simple types, so java.util collections become nested 'entry'
    // elements instead of one toString() text. Maps are not Collections and fall through to the
    // simple-type check.
    if (object instanceof Collection) {

      Collection collection = (Collection) object;
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        Element entry = doc.createElement("entry");
        parent.appendChild(entry);
        emitObject(doc, entry, it.next());
      }

    } else if (isArray(object.getClass())) {

      // Only primitive byte arrays become a single Base64 text node; Byte[] goes through the
      // element-wise branch below.
      if (object.getClass().getComponentType().equals(byte.class)) {

        Node node = doc.createTextNode(Base64.encodeBytes((byte[]) object));
        parent.appendChild(node);

      } else {

        int length = Array.getLength(object);
        for (int i = 0; i < length; i++) {

          Element entry = doc.createElement("entry");
          parent.appendChild(entry);
          emitObject(doc, entry, Array.get(object, i));
        }
      }
    } else if (isSimpleType(object.getClass())) {

      Node node = doc.createTextNode(object.toString());
      parent.appendChild(node);

    } else {
      // complex objects
      emitComplexObject(doc, parent, object);
    }
  }

  private void emitComplexObject(Document doc, Element parent, Object object)
                                                                             throws IllegalArgumentException,
                                                                             IllegalAccessException {
    // emit a complex object by walking up its class hierarchy
    Class<?> classToProcess = object.getClass();
    // Classes are compared by canonical name. Fields are emitted subclass first, then each
    // superclass in turn.
    while (classToProcess != null
           && !classToProcess.getCanonicalName()
                             .equals(upperClassToStop.getCanonicalName())) {

      for (Field field : classToProcess.getDeclaredFields()) {

        // only evaluate non-final, non-static fields
        if (canIgnoreField(field)) {
          continue;
        }

        field.setAccessible(true);

        Object value = field.get(object);
        // The field name is the element name, so a field hidden by a same-named subclass field
        // produces two sibling elements with that name.
        Element entry = doc.createElement(field.getName());
        parent.appendChild(entry);
        emitObject(doc, entry, value);
      }

      classToProcess = classToProcess.getSuperclass();

    }

  }

  private boolean canIgnoreField(Field field) {
    // final and static fields are not serialized
    if ((field.getModifiers() & Modifier.FINAL) != 0) {
      return true;
    }

    if ((field.getModifiers() & Modifier.STATIC) != 0) {
      return true;
    }

    return false;
  }

  private boolean isArray(Class classToCheck) {
    if (classToCheck.isArray()) {
      return true;
    }

    return false;
  }

  private boolean isSimpleType(Class classToCheck) {
    if (classToCheck.isEnum()) {
      return true;
    }

    if (classToCheck.isPrimitive()) {
      return true;
    }

    // Any class whose canonical name starts with "java", including javax, is written as its
    // toString() text and not walked.
    if (classToCheck.getCanonicalName().startsWith("java")) {
      return true;
    }

    if (Reference.class.isAssignableFrom(classToCheck)) {
      return true;
    }

    return false;
  }
}
