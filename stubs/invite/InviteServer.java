package invite;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the game's invite (gift-code) server, which is not rebuilt here. It listens on
 * loopback, reads the request frame [int length][int op][JSON {"inviteCode": ...}] and answers in
 * the same frame with {"data": N}: N is 1 for a code it was started with, 0 for any other.
 * Start: java stubs/invite/InviteServer.java PORT CODE...
 */
public final class InviteServer {
	static final Pattern CODE = Pattern.compile("\"inviteCode\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	public static HttpServer start(int port, String... codes) throws Exception {
		final List<String> accepted = Arrays.asList(codes);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			DataInputStream in = new DataInputStream(exchange.getRequestBody());
			int length = in.readInt();
			int op = in.readInt();
			byte[] json = new byte[length - 4];
			in.readFully(json);
			Matcher m = CODE.matcher(new String(json, StandardCharsets.UTF_8));
			int data = m.find() && accepted.contains(m.group(1)) ? 1 : 0;
			byte[] answer = ("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
			ByteBuffer out = ByteBuffer.allocate(8 + answer.length);
			out.putInt(4 + answer.length).putInt(op).put(answer);
			exchange.sendResponseHeaders(200, out.capacity());
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out.array());
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("invite stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}
}
