package com.jaltatia.clientservices.user;

/**
 * Video settings of a user.
 */
public class VideoUserConfiguration {
}
