package com.jaltatia.clientservices.network.security;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocket;

/**
 * This class contains SSL-related utility methods.
 *
 */
public class SecurityUtils {

	/** Protocols supported by CSDK */
	public static final String[] SUPPORTED_PROTOCOLS = {"TLSv1", "TLSv1.1", "TLSv1.2"};

	/** Cipher suites supported by CSDK server */
	public static final String[] SUPPORTED_CIPHER_SUITES = new String[] {

	    // Strong 256-bit ciphers first
	    "TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
	    "TLS_DH_RSA_WITH_AES_256_CBC_SHA",
	    "TLS_DHE_DSS_WITH_AES_256_CBC_SHA",
	    "TLS_DH_DSS_WITH_AES_256_CBC_SHA",
	    "TLS_RSA_WITH_AES_256_CBC_SHA",

	    // Now the baseline supported 128-bit ciphers
	    "TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
	    "TLS_DH_RSA_WITH_AES_128_CBC_SHA",
	    "TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
	    "TLS_DH_DSS_WITH_AES_128_CBC_SHA",
	    "TLS_RSA_WITH_AES_128_CBC_SHA",

	    // finally lower assurance ciphers for special cases
	    "TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA",
	    "TLS_RSA_WITH_3DES_EDE_CBC_SHA"
	};

	/**
	 * Returns intersection of passed arrays.
	 */
	private static String[] intersection(String[] arr1, String[] arr2) {
		// The result order follows the HashSet, not either input. Example: {"A","B","C"} with
		// {"C","A"} gives A and C in any order. No overlap gives an empty array.
		Set<String> set = new HashSet<String>(Arrays.asList(arr1));
		set.retainAll(Arrays.asList(arr2));
		return set.toArray(new String[set.size()]);
	}

	/**
	 * Configures passed SSLEngine to enable only protocols and
	 * cipher suites that are supported both by the engine and by CSDK.
	 */
	public static void secure(SSLEngine engine) {
		// Only entries the engine supports and that are also listed in this class are enabled.
		// Names the engine does not know are dropped before the setters see them.
		engine.setEnabledProtocols(intersection(engine.getSupportedProtocols(),
				SecurityUtils.SUPPORTED_PROTOCOLS));

		engine.setEnabledCipherSuites(intersection(engine.getSupportedCipherSuites(),
				SecurityUtils.SUPPORTED_CIPHER_SUITES));
	}

	/**
	 * Configures passed SSLSocket to enable only protocols and
	 * cipher suites that are supported both by the socket and by CSDK.
	 */
	public static void secure(SSLSocket socket) {
		// Same filtering as for SSLEngine, applied to a socket.
		socket.setEnabledProtocols(intersection(socket.getSupportedProtocols(),
				SecurityUtils.SUPPORTED_PROTOCOLS));

		socket.setEnabledCipherSuites(intersection(socket.getSupportedCipherSuites(),
				SecurityUtils.SUPPORTED_CIPHER_SUITES));
	}
}
