/*
 * Parses one message element with Smack's StAX pull parser and checks that XmlParserUtils reads an
 * unprefixed attribute by name and the element's default namespace.
 */
package app.xml

import org.jivesoftware.smack.xml.stax.StaxXmlPullParserFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.StringReader

class XmlParserUtilsTest {
    @Test
    fun readsAttributeByNameAndDefaultNamespace() {
        val parser = StaxXmlPullParserFactory()
            .newXmlPullParser(StringReader("<message xmlns='jabber:client' p:id='x' to='a@b' xmlns:p='urn:p'/>"))
        // The first next() moves from the document start onto the message start tag, where its
        // attributes and namespaces can be read; the prefixed p:id doesn't interfere with the
        // lookup of "to".
        parser.next()
        assertEquals("a@b", XmlParserUtils.getAttributeValue(parser, "to"))
        assertEquals("jabber:client", XmlParserUtils.getDefaultNamespace(parser))
    }
}
