// Stand-in for ARouter's LogisticsCenter (com.alibaba:arouter-api): finds the route tables and completes postcards.
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads the generated route classes from class-loader folders and jars, whereas ARouter scans the
 * app's dex files, and it skips provider groups, which ARouter also loads.
 */
public class LogisticsCenter {
    static final String ROUTE_PACKAGE = "com.alibaba.android.arouter.routes";

    static final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    static final Map<String, RouteMeta> routes = new HashMap<>();
    static final Map<Class<?>, IProvider> providers = new HashMap<>();
    static final Map<Integer, Class<? extends IInterceptor>> interceptorsIndex = new TreeMap<>();
    static final List<IInterceptor> interceptors = new ArrayList<>();
    private static Context mContext;

    public static synchronized void init(Context context) {
        mContext = context;
        try {
            for (String className : routeClassNames(context.getClassLoader())) {
                Class<?> clazz = Class.forName(className, true, context.getClassLoader());
                if (clazz.isInterface() || java.lang.reflect.Modifier.isAbstract(clazz.getModifiers())) {
                    continue;
                }
                if (IRouteRoot.class.isAssignableFrom(clazz)) {
                    ((IRouteRoot) clazz.getConstructor().newInstance()).loadInto(groupsIndex);
                } else if (IInterceptorGroup.class.isAssignableFrom(clazz)) {
                    ((IInterceptorGroup) clazz.getConstructor().newInstance()).loadInto(interceptorsIndex);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("ARouter init logistics center exception! [" + e.getMessage() + "]", e);
        }
    }

    private static List<String> routeClassNames(ClassLoader loader) throws Exception {
        String dir = ROUTE_PACKAGE.replace('.', '/');
        List<String> names = new ArrayList<>();
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class") && !n.contains("$")) {
                        names.add(ROUTE_PACKAGE + "." + n.substring(0, n.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && !n.contains("$")
                            && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }

    /**
     * ARouter looks the service up in its provider index, while this stub loads every group and
     * takes the first provider route found whose class or a supertype has that name.
     */
    public static Postcard buildProvider(String serviceName) {
        RouteMeta meta = null;
        for (Class<? extends IRouteGroup> group : new ArrayList<>(groupsIndex.values())) {
            loadGroup(group);
        }
        for (RouteMeta m : routes.values()) {
            if (m.getType() == RouteType.PROVIDER && implementsName(m.getDestination(), serviceName)) {
                meta = m;
                break;
            }
        }
        return meta == null ? null : new Postcard(meta.getPath(), meta.getGroup());
    }

    private static boolean implementsName(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) return true;
            for (Class<?> i : c.getInterfaces()) {
                if (implementsName(i, name)) return true;
            }
        }
        return false;
    }

    private static void loadGroup(Class<? extends IRouteGroup> groupClass) {
        try {
            groupClass.getConstructor().newInstance().loadInto(routes);
        } catch (Exception e) {
            throw new RuntimeException("ARouter fatal exception when loading group [" + groupClass.getName() + "]", e);
        }
        groupsIndex.values().remove(groupClass);
    }

    /**
     * Unlike ARouter's completion, this one copies no URI query parameters into the extras.
     */
    public static synchronized void completion(Postcard postcard) {
        if (postcard == null) {
            throw new NoRouteFoundException("No postcard!");
        }
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            Class<? extends IRouteGroup> group = groupsIndex.get(postcard.getGroup());
            if (group == null) {
                throw new NoRouteFoundException("There is no route match the path [" + postcard.getPath()
                        + "], in group [" + postcard.getGroup() + "]");
            }
            loadGroup(group);
            completion(postcard);
            return;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        switch (meta.getType()) {
            case PROVIDER:
                Class<?> providerMeta = meta.getDestination();
                IProvider instance = providers.get(providerMeta);
                if (instance == null) {
                    try {
                        instance = (IProvider) providerMeta.getConstructor().newInstance();
                        instance.init(mContext);
                        providers.put(providerMeta, instance);
                    } catch (Exception e) {
                        throw new RuntimeException("Init provider failed!", e);
                    }
                }
                postcard.setProvider(instance);
                postcard.greenChannel();
                break;
            case FRAGMENT:
                postcard.greenChannel();
                break;
            default:
                break;
        }
    }

    /**
     * Interceptors are built lazily on the first call here, while ARouter builds them on a
     * background thread in InterceptorServiceImpl.init.
     */
    static synchronized List<IInterceptor> interceptors() {
        if (interceptors.isEmpty()) {
            for (Class<? extends IInterceptor> clazz : interceptorsIndex.values()) {
                try {
                    IInterceptor interceptor = clazz.getConstructor().newInstance();
                    interceptor.init(mContext);
                    interceptors.add(interceptor);
                } catch (Exception e) {
                    throw new RuntimeException("ARouter init interceptor error! name = [" + clazz.getName() + "]", e);
                }
            }
        }
        return interceptors;
    }
}
