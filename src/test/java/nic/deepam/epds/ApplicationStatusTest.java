/*
 * Each test starts a local SOAP server on a free loopback port, points epds.url at it and checks
 * what the ApplicationStatus screen shows once the card is checked from Dashboard. The four cases
 * are a found card, a missing card, no server and a reply without resp_msg.
 */
package nic.deepam.epds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import epds.EpdsService;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Dashboard's second button against the service stand-in started on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStatusTest {

    HttpServer service;

    @Before
    public void startService() throws Exception {
        // AsyncTask work runs at once on the calling thread instead of a pool, so the service call
        // completes within the flow the test drives.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system choose a free port, which serve then reads back from the server's
        // address.
        serve(EpdsService.start(0));
    }

    void serve(HttpServer server) {
        service = server;
        System.setProperty("epds.url", "http://localhost:" + server.getAddress().getPort() + "/epds");
    }

    @After
    public void stopService() {
        service.stop(0);
        System.clearProperty("epds.url");
    }

    static ApplicationStatus check(String card) {
        Dashboard dashboard = ScreensTest.enter(card);
        dashboard.findViewById(R.id.button2).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(ApplicationStatus.class, next).setup().get();
    }

    static String text(ApplicationStatus screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void cardInTheDataShowsItsApplication() {
        ApplicationStatus screen = check("WAP987654321098");
        assertEquals("Registration No : REG/2025/0417", text(screen, R.id.appregno));
        assertEquals("Application Status : Under Verification", text(screen, R.id.appstatus));
        assertEquals("Application Date : 21-01-2025", text(screen, R.id.appdate));
        assertEquals("Applicant Name : Ramesh Kumar", text(screen, R.id.appname));
        // The success view stays empty when applications are found, even though each one carries a
        // resp_msg of success.
        assertEquals("", text(screen, R.id.success));
    }

    @Test
    public void cardNotInTheDataShowsTheServiceMessage() {
        ApplicationStatus screen = check("WAP000000000000");
        assertEquals("No application found for this card", text(screen, R.id.success));
        assertEquals("", text(screen, R.id.appregno));
    }

    @Test
    public void noServiceShowsCouldNotReach() {
        // With the server stopped, the connection is refused, so WebService returns null.
        service.stop(0);
        check(ScreensTest.CARD);
        assertEquals("Could not reach the Server.Please try later.", ScreensTest.dialogMessage());
    }

    @Test
    public void elementWithoutRespMsgShowsUnableToPost() throws Exception {
        service.stop(0);
        // A bare server on a new free port replaces the stopped one; serve repoints epds.url, and
        // the @After method stops this server.
        serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        service.createContext("/epds", exchange -> {
            // Only the Body's first child and that child's first property are read, so the r
            // wrapper works as well as a named response element; return then holds an AppStatus
            // with reg_no but no resp_msg.
            byte[] reply = ("<s:Envelope xmlns:s=\"" + SoapEnvelope.ENV + "\"><s:Body><r><return>"
                    + "<AppStatus><reg_no>1</reg_no></AppStatus></return></r></s:Body></s:Envelope>").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        service.start();
        check(ScreensTest.CARD);
        assertEquals("Unable to post data.Please try later.", ScreensTest.dialogMessage());
    }
}
