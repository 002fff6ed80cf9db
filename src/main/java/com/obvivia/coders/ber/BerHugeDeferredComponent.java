package com.obvivia.coders.ber;

/**
 * Deferred component kept in storage: carried like an open type, its encoding as it came.
 */
public class BerHugeDeferredComponent extends BerHugeOpenType
{
    public static BerHugeDeferredComponent c_primitive = new BerHugeDeferredComponent();
}
