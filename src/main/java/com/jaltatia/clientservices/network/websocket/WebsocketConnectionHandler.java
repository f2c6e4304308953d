/*
 * Receives frames and connection events from a Netty channel pipeline and forwards them to native
 * code. channelRead hands text and binary frame payloads to native callbacks and answers pings
 * with pongs. userEventTriggered reports a failed TLS handshake to the ErrorHandler and a
 * completed WebSocket handshake as connectionEstablished, while channelInactive reports
 * connectionClosed. setChannel must be called before pings can be answered, because the pong is
 * written through that stored channel rather than through the handler context.
 */
package com.jaltatia.clientservices.network.websocket;

import android.util.Log;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.ssl.SslHandshakeCompletionEvent;

/**
 * Websocket connection handler which will be used for handling Websocket connection channel
 * pipeline. This handler will receive Websocket messages, log them out and pass them to the Native
 * layer.
 *
 */
class WebsocketConnectionHandler extends ChannelInboundHandlerAdapter {
    /**
     * Log tag used by every log call in this handler.
     */
    public static final String CONNECTION_HANDLER_TAG = "wsConnectionHandler";

    /**
     * Set only through setChannel; while it is null or inactive, incoming pings get no reply.
     */
    private Channel channel;
    private long websocketSessionPtr; // Used to call the right native<->CXX method
    /**
     * Receives only the cause of a failed TLS handshake; other exceptions go to exceptionCaught,
     * which closes the channel instead.
     */
    private ErrorHandler errorHandler;

    WebsocketConnectionHandler(long websocketSessionPtr, ErrorHandler errorHandler) {
        this.websocketSessionPtr = websocketSessionPtr;
        this.errorHandler = errorHandler;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.d(CONNECTION_HANDLER_TAG, "Connection channel with id " + ctx.channel().id() + " closed");

        connectionClosed();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        // Handle the websocket message depending on the message type
        if (msg instanceof TextWebSocketFrame) {
            String msgString = ((TextWebSocketFrame) msg).text();
            Log.d(CONNECTION_HANDLER_TAG,
                    "New text message [" + msgString + "] received on channel " + ctx.channel().id());
            onTextMessage(msgString);

        } else if (msg instanceof BinaryWebSocketFrame) {
            byte[] binaryData = ((BinaryWebSocketFrame) msg).content().array();
            Log.d(CONNECTION_HANDLER_TAG,
                    "New binary message [" + binaryData.length + " bytes] received on channel " + ctx
                            .channel().id());
            onBinaryMessage(binaryData);
        } else if (msg instanceof PingWebSocketFrame) {
            // Pong replies go out on the stored channel; frames matching none of these three
            // types, such as close or pong frames, are ignored.
            if (channel != null && channel.isActive()) {
                Log.v(CONNECTION_HANDLER_TAG, "Received ping from server, responding with pong");
                channel.writeAndFlush(new PongWebSocketFrame());
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Log.e(CONNECTION_HANDLER_TAG,
                "Exception on websocket connection channel " + ctx.channel().id()
                        + ", cause: " + cause.getMessage());
        // Closing the context makes the channel inactive, so channelInactive then reports
        // connectionClosed to native code.
        ctx.close();
    }

    void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // A failed TLS handshake is reported with its cause; success is not signalled here, since
        // the connection counts as established only once the WebSocket handshake completes below.
        if (evt instanceof SslHandshakeCompletionEvent) {
            SslHandshakeCompletionEvent event = (SslHandshakeCompletionEvent) evt;
            if (!event.isSuccess()) {
                Log.d(CONNECTION_HANDLER_TAG,
                        "Websocket connection handshake on channel " + ctx.channel().id() + " failed");
                errorHandler.onError(event.cause());
            }
        }
        if (WebSocketClientProtocolHandler.ClientHandshakeStateEvent.HANDSHAKE_COMPLETE
                .equals(evt)) {
            Log.d(CONNECTION_HANDLER_TAG,
                    "Connection on channel " + ctx.channel().id() + " successfully established");
            connectionEstablished();
        }
    }

    private native void onTextMessage(String message);

    private native void onBinaryMessage(byte[] binaryMessage);

    /**
     * Called only after the WebSocket handshake completes, not on TCP connect or TLS completion.
     */
    private native void connectionEstablished();

    private native void connectionClosed();
}
