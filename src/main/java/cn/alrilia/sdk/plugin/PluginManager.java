package cn.alrilia.sdk.plugin;

import android.content.Context;

import cn.alrilia.core.util.Logger;
import cn.alrilia.sdk.CIAService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * initPlugins must run before any perform call, because plugins is null until then.
 */
public final class PluginManager {

    private List plugins;

    public PluginManager(Context paramContext) {}

    public final void initPlugins() {
        plugins = new ArrayList();
        plugins.add(new UploadPlugin());
    }

    public final void performCreate(CIAService service) {
        Iterator itr = plugins.iterator();
        while (itr.hasNext()) {
            UploadPlugin plugin = (UploadPlugin) itr.next();
            // A plugin's exception is logged and skipped, so the remaining plugins still run.
            try {
                plugin.uploadIfDue(service);
            } catch (Exception e) {
                Logger.error("CIA PluginManager：performCreate throw exception，plugin is " + plugin);
                e.printStackTrace();
            }
        }
    }

    /**
     * Only walks the list. Plugins get no start or stop callback.
     */
    public final void performStart(CIAService service) {
        Iterator localIterator = this.plugins.iterator();
        while (localIterator.hasNext()) {
            localIterator.next();
        }
    }

    public final void performStop(CIAService service) {
        Iterator localIterator = this.plugins.iterator();
        while (localIterator.hasNext()) {
            localIterator.next();
        }
    }
}
