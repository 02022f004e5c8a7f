package com.mb.adsdk.networks.request;

/** Body of api/ad/init; the app sends no fields of its own. */
public class AdInitRequest {
}
