// Stand-in for the game's C++ side (not in this project): it hears the native callbacks through the Robolectric shadows
// beside this file, which record each call here as "Class.method(args)", in order, and print it.
package org.cocos2dx.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GameNative {

    public static final List<String> calls = new ArrayList<>();

    static void record(String method, Object... args) {
        String call = method + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
        System.out.println("game heard " + call);
        calls.add(call);
    }
}
