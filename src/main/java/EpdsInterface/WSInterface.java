package EpdsInterface;

import org.ksoap2.serialization.SoapObject;

/**
 * The ePDS web service's calls.
 */
public interface WSInterface {

    /**
     * One nested SoapObject per application of the card, or null when no reply comes.
     */
    SoapObject getApplicationStatus(String rc_num);
}
