/*
 * Converts between objects and XML: toXml writes an object with Smack's string builder, and parse
 * reads a T from a pull parser.
 */
package chat.parser;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

public interface XmlConverter<T> {

    XmlStringBuilder toXml(Object object);

    T parse(XmlPullParser parser);

}
