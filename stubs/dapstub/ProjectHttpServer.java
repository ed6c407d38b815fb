/*
 * Part of the DAP server stand-in (see DAPServer): serves the HMI project folder over HTTP,
 * as the DAP server does on port 2880, with the JDK's own HTTP server.
 */
package dapstub;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ProjectHttpServer {
	public static HttpServer start(String host, int port, final File dir) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", exchange -> {
			File f = new File(dir, exchange.getRequestURI().getPath()).getCanonicalFile();
			boolean ok = f.isFile() && f.getPath().startsWith(dir.getCanonicalPath());
			byte[] body = ok ? Files.readAllBytes(f.toPath()) : new byte[0];
			exchange.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
