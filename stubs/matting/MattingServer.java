package matting;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the portrait matting service: answers a multipart upload with its "file" part's
 * picture re-encoded as PNG (no matting), or, without a readable picture, a JSON error.
 * Run: java -cp target/classes matting.MattingServer PORT
 */
public class MattingServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Serves on 127.0.0.1 at the port (0: a free one) until stopped. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] part = filePart(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"));
            BufferedImage picture = part == null ? null : ImageIO.read(new ByteArrayInputStream(part));
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (picture != null && ImageIO.write(picture, "png", answer)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                answer.reset();
                answer.write("{\"code\":400,\"msg\":\"no readable picture in the file part\"}".getBytes(StandardCharsets.UTF_8));
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(200, answer.size());
            try (OutputStream out = exchange.getResponseBody()) {
                answer.writeTo(out);
            }
        });
        server.start();
        return server;
    }

    /** The content of the form part named "file", or null. */
    static byte[] filePart(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + contentType.substring(at + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.length() >= head + 6 && part.substring(0, head).contains("name=\"file\"")) {
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
