/*
 * Wraps two Smack XmlPullParser lookups that pass null in place of the namespace or prefix
 * argument.
 */
package app.xml;

import org.jivesoftware.smack.xml.XmlPullParser;

public final class XmlParserUtils {

    /**
     * Returns whatever the parser yields, with no default supplied here.
     */
    public static String getAttributeValue(XmlPullParser parser, String attributeName) {
        return parser.getAttributeValue(null, attributeName);
    }

    public static String getDefaultNamespace(XmlPullParser parser) {
        return parser.getNamespace(null);
    }

}
