/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (no registry here serves ksoap2): writes the
 * request SoapObject as a SOAP 1.1 envelope and reads the reply's body into nested SoapObjects.
 */
package org.ksoap2.serialization;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SoapSerializationEnvelope extends SoapEnvelope {

    SoapObject bodyOut;
    Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The first property of the reply's body element: the call's result. */
    public Object getResponse() {
        // With no properties this throws, and with several it gives only the first, where ksoap2
        // returns null and a Vector of them all.
        return ((SoapObject) bodyIn).getProperty(0);
    }

    public String write() {
        StringBuilder xml = new StringBuilder("<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body><n0:")
                .append(bodyOut.name).append(" xmlns:n0=\"").append(bodyOut.namespace).append("\">");
        for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
            Object value = bodyOut.getProperty(i);
            String text = value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;");
            xml.append('<').append(bodyOut.names.get(i)).append('>').append(text)
                    .append("</").append(bodyOut.names.get(i)).append('>');
        }
        return xml.append("</n0:").append(bodyOut.name).append("></v:Body></v:Envelope>").toString();
    }

    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
        bodyIn = ((SoapObject) read(body)).getProperty(0);
    }

    /** An element with child elements as a SoapObject, a leaf as its text. */
    static Object read(Node element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                object.addProperty(children.item(i).getLocalName(), read(children.item(i)));
            }
        }
        // A leaf becomes a plain String, where ksoap2 gives a SoapPrimitive.
        return object.getPropertyCount() == 0 ? element.getTextContent() : object;
    }
}
