package com.jaltatia.clientservices.network.websocket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.ssl.SslHandler;

import java.net.URI;

/**
 * Creates the Netty bootstrap objects used for web socket connections.
 *
 * @access package
 */
class BootstrapFactory {

	/**
	 * Limit in bytes on an aggregated HTTP message. HttpObjectAggregator rejects content beyond
	 * 8192 bytes.
	 */
	public static final int MAX_FRAME_LENGTH = 8192;

	/**
	 * Factory method to create a Netty bootstrap object without SSL support
	 *
	 * @param webSocketUri the uri to connect to eg. wss://someserver.example:12345/
	 * @param clientHandler the client handler for handling the web socket connection
	 * @return new Bootstrap instance
	 */
	Bootstrap createBootstrap(URI webSocketUri, ChannelHandler clientHandler) {
		return createBootstrap(webSocketUri, clientHandler, null);
	}

	/**
	 * Factory method to create a Netty bootstrap object
	 *
	 * @param webSocketUri the uri to connect to eg. wss://someserver.example:12345/
	 * @param clientHandler the client handler for handling the web socket connection
	 * @param sslHandler the client sslHandler for handling ssl certificates (or null if ssl is not required)
	 * @return new Bootstrap instance
	 */
	Bootstrap createBootstrap(
			URI webSocketUri, final ChannelHandler clientHandler,
			final SslHandler sslHandler) {

		// WebSocket version 13, no subprotocol, extensions not allowed (false), and no extra
		// headers.
		final WebSocketClientHandshaker handshaker =
				WebSocketClientHandshakerFactory.newHandshaker(
						webSocketUri, WebSocketVersion.V13, null,
						false, new DefaultHttpHeaders());

		// Built once per bootstrap, so every channel this bootstrap initialises shares the same
		// handshaker and protocol handler.
		final WebSocketClientProtocolHandler wsHandler =
				new WebSocketClientProtocolHandler(handshaker);

		Bootstrap bootstrap = new Bootstrap();
		// Each call creates its own NioEventLoopGroup for this bootstrap.
		bootstrap.group(new NioEventLoopGroup())
		.channel(NioSocketChannel.class)
		.handler(new ChannelInitializer<SocketChannel>() {

			@Override
			protected void initChannel(SocketChannel ch) {

				ChannelPipeline pipeline = ch.pipeline();

				if (sslHandler != null) {
					// addFirst puts TLS ahead of the HTTP codec, so inbound bytes are decrypted
					// before HTTP decoding.
					pipeline.addFirst(sslHandler);
				}

				// Order matters. HTTP is encoded and decoded, then aggregated into full messages
				// for the handshake. The client handler sees traffic only after the protocol
				// handler.
				pipeline
				.addLast(
						new HttpClientCodec(),
						new HttpObjectAggregator(MAX_FRAME_LENGTH),
						wsHandler,
						clientHandler);

			}

		});

		return bootstrap;

	}

}
