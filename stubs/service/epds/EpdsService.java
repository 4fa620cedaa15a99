/*
 * Stand-in for the ePDS web service, which can't be had here: a SOAP 1.1 server on loopback that
 * answers getApplicationStatus by looking the card number up in stubs/service/applications.csv,
 * one element per application found, or one whose resp_msg says that none was found.
 * From the project's root: java stubs/service/epds/EpdsService.java [port, 8080 by default]
 */
package epds;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class EpdsService {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/epds", exchange -> {
            StringBuilder result = new StringBuilder();
            try {
                String card = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(exchange.getRequestBody()).getElementsByTagName("rc_num").item(0).getTextContent();
                List<String> rows = Files.readAllLines(Paths.get("stubs/service/applications.csv"));
                for (String row : rows.subList(1, rows.size())) {
                    String[] field = row.split(",");
                    if (field[0].equals(card)) {
                        result.append("<AppStatus><resp_msg>success</resp_msg><reg_no>").append(field[1])
                                .append("</reg_no><app_name>").append(field[2])
                                .append("</app_name><applicationdate>").append(field[3])
                                .append("</applicationdate><status>").append(field[4]).append("</status></AppStatus>");
                    }
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            if (result.length() == 0) {
                result.append("<AppStatus><resp_msg>No application found for this card</resp_msg></AppStatus>");
            }
            byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<getApplicationStatusResponse xmlns=\"http://epds.deepam.nic/\"><return>" + result
                    + "</return></getApplicationStatusResponse></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
