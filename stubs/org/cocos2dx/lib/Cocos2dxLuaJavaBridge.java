// Stand-in for the Cocos2d-x engine's Lua bridge: Lua functions are kept by handle; the host side
// (the game example or a test) registers a Java function in a Lua function's place.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class Cocos2dxLuaJavaBridge {
    private static final Map<Integer, Consumer<String>> functions = new HashMap<>();
    private static int lastHandle;

    public static synchronized int registerLuaFunction(Consumer<String> function) {
        functions.put(++lastHandle, function);
        return lastHandle;
    }

    /**
     * Returns nothing, where the engine's native call returns an int. An unknown handle is
     * silently ignored.
     */
    public static synchronized void callLuaFunctionWithString(int handle, String value) {
        Consumer<String> function = functions.get(handle);
        if (function != null) {
            function.accept(value);
        }
    }

    public static synchronized void releaseLuaFunction(int handle) {
        functions.remove(handle);
    }
}
