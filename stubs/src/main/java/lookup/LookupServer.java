/*
 * Stand-in for the VPN lookup services that the plugin asks on join. Reached as the JVM's HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), it answers every lookup: "proxy" when its ip
 * parameter is one of the listed addresses, "no_proxy" otherwise.
 * Start: java -cp server.jar lookup.LookupServer PORT [VPN_ADDRESS...]
 */
package lookup;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class LookupServer {

    public static void main(String[] args) throws IOException {
        List<String> vpns = Arrays.asList(args).subList(1, args.length);
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Matcher ip = Pattern.compile("(^|&)ip=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            byte[] answer = (ip.find() && vpns.contains(ip.group(2)) ? "proxy" : "no_proxy").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}
