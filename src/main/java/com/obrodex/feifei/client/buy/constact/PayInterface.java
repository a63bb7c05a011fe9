/*
 * Empty package-private interface; only types in this package can implement or name it.
 */
package com.obrodex.feifei.client.buy.constact;

interface PayInterface {


}
