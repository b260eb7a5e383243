// Stand-in for Amazon in-app purchasing's product data.
package com.amazon.device.iap.model;

/**
 * Empty here; Amazon's Product carries the sku, title and price.
 */
public class Product {
}
