package cn.alrilia.sdk.network;

import android.content.Context;

/**
 * Used while CiaConfig.blocked is set. Only the subscriber ID is replaced, with an empty string,
 * and all other fields are read normally.
 */
public final class DummyDeviceInfoCollector extends DeviceInfoCollector {

    public DummyDeviceInfoCollector(Context context) {
        super(context);
    }

    @Override
    public final String getSubscriberId() {
        return "";
    }
}
