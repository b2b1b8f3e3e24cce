// Stand-in for the EC2 instance metadata service, for machines that have none.
// Start: java stubs/EC2MetadataStandIn.java PORT instance-id=VALUE ami-id=VALUE instance-type=VALUE
// PORT 0 takes a free port; the port taken is printed. Point the SDK at it with
// -Daws.ec2MetadataServiceEndpoint=http://localhost:PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Serves IMDSv2-style token and metadata key lookups over local HTTP from command-line values.
 */
public class EC2MetadataStandIn {
	public static void main(String[] args) throws Exception {
		Map<String, String> values = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			values.put(pair[0], pair[1]);
		}
		// One token serves the whole run and never expires, and the TTL header's value goes
		// unchecked, unlike EC2, which enforces the requested TTL.
		String token = UUID.randomUUID().toString();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/latest/api/token", exchange -> {
			boolean ok = exchange.getRequestMethod().equals("PUT")
					&& exchange.getRequestHeaders().containsKey("x-aws-ec2-metadata-token-ttl-seconds");
			respond(exchange, ok ? 200 : 400, ok ? token : "");
		});
		server.createContext("/latest/meta-data/", exchange -> {
			String value = values.get(exchange.getRequestURI().getPath().substring("/latest/meta-data/".length()));
			if (!token.equals(exchange.getRequestHeaders().getFirst("x-aws-ec2-metadata-token"))) {
				respond(exchange, 401, "");
			} else {
				respond(exchange, value == null ? 404 : 200, value == null ? "" : value);
			}
		});
		server.start();
		System.out.println("EC2 metadata stand-in on http://localhost:" + server.getAddress().getPort());
	}

	static void respond(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
