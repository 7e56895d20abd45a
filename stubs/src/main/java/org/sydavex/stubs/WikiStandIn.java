// Stand-in for Wikipedia (see README.md): an HTTP server on this machine that answers
// GET /wiki/TITLE with the file "TITLE.html" of a folder, the title normalised as the wiki does,
// and 404 where there is none. Java reaches it as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort).
package org.sydavex.stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public class WikiStandIn {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("[wiki] serving " + args[1] + " on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wiki/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            String title = URLDecoder.decode(path.substring("/wiki/".length()), StandardCharsets.UTF_8).replace('_', ' ').trim();
            if (!title.isEmpty()) {
                title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
            }
            File page = new File(folder, title + ".html");
            boolean found = !title.contains("/") && page.isFile();
            byte[] body = found ? Files.readAllBytes(page.toPath()) : ("No article titled " + title).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
