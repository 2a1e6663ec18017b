/*
 * Keeps a registry that maps plugin classes to their instances. load asks a reflectively created
 * resolver for plugin classes, registers each Plugin subtype with a null instance through
 * putPlugin, and builds AutoCreatePlugin types at once through createPlugin. Other types get an
 * instance later, when fetchPlugin is called with create set. Lookups and iteration read the
 * shared map under its own lock, while createPlugin also locks the loader, so concurrent creators
 * of one class end up with a single instance. Until load registers a class the map is null, and
 * lookups return null or false.
 */
package com.lanritra.core;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.plugin.AutoCreatePlugin;
import com.lanritra.api.plugin.OnPlugLifeChange;
import com.lanritra.api.plugin.OnPluginResolver;
import com.lanritra.api.plugin.Plugin;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Collection;
import com.lanritra.data.Matchable;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PluginLoader {

    /**
     * Set once resolving finishes without an exception, even when the resolver returned no
     * classes; never reset.
     */
    private boolean mHasLoaded = false;
    /**
     * Keys are registered plugin classes, and a null value means registered but not yet created;
     * the map itself is the lock for every read and write.
     */
    private Map<Class<? extends Plugin>, Plugin> mPlugins;

    public boolean isLoaded(){return mHasLoaded;}

    public final boolean load(Context c, final Api api){
        final Context context = c;

        try{
            // A missing resolver class throws here, is caught below, and leaves load returning
            // false.
            Class<?> clz = Class.forName("com.lanritra.plugin.PluginResolver");

            Object pluginResolver = null;
            if(clz != null) pluginResolver = clz.newInstance();

            // Without a resolver implementing OnPluginResolver no classes are registered, yet load
            // still counts as finished.
            Class[] plugins = pluginResolver != null && pluginResolver instanceof OnPluginResolver
                    ?((OnPluginResolver)pluginResolver).onResolvePlugin(c, api)
                    :null;

            // Count of newly registered classes for the log; stays -1 when the resolver gave no
            // array.
            int oc = -1;

            if(plugins != null){
                Class clzOnce = null;
                oc = 0;
                int len = plugins != null ?plugins.length :0;
                for(int i=0; i<len; i++) {
                    clzOnce = plugins[i];
                    try {
                        if(clzOnce != null) {
                            // Null entries and non-Plugin classes are skipped, and an exception
                            // for one class is logged before the loop moves on to the next.
                            if(!Plugin.class.isAssignableFrom(clzOnce)){
                                Debug.E("Skip one plugin which is not plugin.".concat("" + clzOnce));
                                clzOnce = null;
                                continue;
                            }

                            // putPlugin returns false for a class already registered, so a
                            // duplicate in the array is neither created twice nor counted.
                            if(putPlugin(clzOnce, null)){
                                if(AutoCreatePlugin.class.isAssignableFrom(clzOnce)){
                                    createPlugin(clzOnce, context, api);
                                }

                                oc += 1;
                            }
                        }
                    }catch(Exception e){
                        Debug.E("Exception load csdk plugin." + "e=" + e, e);
                        e.printStackTrace();
                    }
                }
            }

            mHasLoaded = true;

            Debug.D("Finish load plugins.".concat("" + oc));
        }catch(Exception e){
            Debug.E("Exception load csdk plugins." + "e=" + e, e);
            e.printStackTrace();
        }
        return mHasLoaded;
    }

    public <T extends Plugin> T fetchPlugin(Class<T> t, boolean create, Context c, final Api api) {
        final Map<Class<? extends Plugin>, Plugin> plugins = mPlugins;
        if(t == null || plugins == null) return null;

        Class<? extends Plugin> pc = null;
        synchronized (plugins) {
            Set<Class<? extends Plugin>> set = plugins.keySet();
            if(set != null) {
                // Picks the first registered class assignable to t; with several matches the
                // choice follows HashMap iteration order, so a shared supertype gives no fixed
                // result.
                for (Class<? extends Plugin> pct : set) {
                    if (pct != null && t.isAssignableFrom(pct)) {
                        pc = pct;
                        break;
                    }
                }
            }

            if(pc != null){
                T p = (T)plugins.get(pc);
                // Returns the found instance, or null when it is still missing and creation was
                // not asked for or has no context and api to work with.
                if(p != null || !create || c == null || api == null){
                    return p;
                }
            }
        }

        // Create outside the map lock when the matched plugin has no instance yet
        return pc != null ?(T)createPlugin(pc, c, api) :null;
    }

    public <T extends Plugin> T getPlugin(Class<T> t) {
        // Lookup only: it never creates, so a registered but unbuilt plugin yields null.
        return t != null ?fetchPlugin(t, false, null, null) :null;
    }

    /**
     * Passes every created instance whose runtime class is assignable to t (all of them when t is
     * null) to the collection and the matcher, skipping classes without an instance; returns true
     * whenever the map exists, even if nothing matched.
     */
    public final <T extends Plugin> boolean iteratePlugin(Class<T> t, final Collection<T> c, final Matchable<Plugin> m) {
        if(mPlugins != null){
            synchronized (mPlugins) {
                Set<Class<? extends Plugin>> set = mPlugins.keySet();
                if(set != null) {
                    Plugin Plugin = null;
                    for (Class<? extends Plugin> pct : set) {
                        Plugin = pct != null ?mPlugins.get(pct) :null;
                        if(Plugin != null && (t == null || t.isAssignableFrom(Plugin.getClass()))){
                            if(c != null) c.add((T)Plugin);
                            if(m != null) m.onMatch(Plugin);
                        }
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Hook for subclasses, called under the map lock right after the new instance is stored and
     * before its OnPlugLifeChange callback.
     */
    protected <T extends Plugin> void onPluginCreated(Context c, Api api, Class<T> t, T p){}

    private final synchronized <T extends Plugin> T createPlugin(Class<T> t, Context context, Api api){
        if(t == null || mPlugins == null){
            Debug.W("Fail create plugin while args invalid.");
            return null;
        }

        T p = null;

        synchronized (mPlugins) {
            // An existing instance is returned unchanged, so repeated calls, including the eager
            // one from load, yield the same object.
            Plugin Plugin = mPlugins.get(t);
            if (Plugin != null) {
                return (T) Plugin;
            }
        }

        if(context == null || api == null) {
            Debug.W("Can't create plug while context or api NULL.");
            return null;
        }

        // getDeclaredConstructors also includes non-public constructors.
        Constructor<?>[] cs = t.getDeclaredConstructors();

        if (cs == null || cs.length <= 0) {
            Debug.D("Fail create plugin instance which constructors invalid."
                    .concat("" + t));
            return null;
        }
        InstanceCreator ic = new InstanceCreator();
        // Each constructor is tried with the argument shapes (Api, Context), (Context, Api),
        // (Context), (Api) and none, in that order, and the first non-null result ends the search.
        for(Constructor<?> cr : cs){
            p = (T) ic.create(cr, api, context);
            if (p != null) break;
            p = (T) ic.create(cr, context, api);
            if (p != null) break;
            p = (T) ic.create(cr, context);
            if (p != null) break;
            p = (T) ic.create(cr, api);
            if (p != null) break;
            p = (T) ic.create(cr);
            if (p != null) break;
        }

        if (p == null) {
            Debug.D("Fail create plugin instance."
                    .concat("" + t));
            return null;
        }

        synchronized (mPlugins){
            // Replaces the null placeholder that putPlugin stored under this class.
            mPlugins.put(t, p);

            Debug.TD(null, "Create plug." + t);
            onPluginCreated(context, api, t, p);
        }

        // The plugin's own create callback runs after the map lock is released.
        if(p != null && p instanceof OnPlugLifeChange){
           ((OnPlugLifeChange)p).onPlugCreate(context, api, p);
        }

        return p;
    }

    private final <T extends Plugin> boolean putPlugin(Class<T> t, T p){
        if(t != null){
            Map<Class<? extends Plugin>, Plugin> plugins = mPlugins;
            if(plugins == null){
                // The map appears on the first registration.
                mPlugins = plugins = new HashMap<Class<? extends Plugin>, Plugin>();
            }
            synchronized(plugins){
                // A duplicate registration is rejected and leaves the existing entry, instance
                // included, untouched.
                if(plugins.containsKey(t)){
                    Debug.TW(null, "\n\nFail put plugin while already exist plugin."
                            .concat("" + t + "\n\n"));
                    return false;
                }

                Debug.TD(null, "Put one plugin." + t);

                plugins.put(t, p);

                return true;
            }
        }

        return false;
    }

}
