package com.jaltatia.clientservices.provider.amm;

/**
 * Settings of the AMM (messaging) server.
 */
public class AMMConfiguration {
}
