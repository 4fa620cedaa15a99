/*
 * Sends one getApplicationStatus call per invocation, with the card number as its only property,
 * and gives back the reply's result element.
 */
package nic.util;

import EpdsInterface.WSInterface;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Calls the ePDS web service over SOAP 1.1. Its address is the system property "epds.url", by
 * default a service on this machine.
 */
public class WebService implements WSInterface {

    static final String NAMESPACE = "http://epds.deepam.nic/";
    /**
     * Read when each WebService is constructed, so the property must be set before then to take
     * effect.
     */
    String url = System.getProperty("epds.url", "http://localhost:8080/epds");

    @Override
    public SoapObject getApplicationStatus(String rc_num) {
        SoapObject request = new SoapObject(NAMESPACE, "getApplicationStatus");
        request.addProperty("rc_num", rc_num);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        try {
            new HttpTransportSE(url).call(NAMESPACE + "getApplicationStatus", envelope);
            return (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            // Network, HTTP, parse and cast failures all end here as null, so callers can't tell
            // them apart.
            return null;
        }
    }
}
