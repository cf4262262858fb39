// Stand-in for Minecraft's DefaultedList.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Accepts null elements, which Minecraft's DefaultedList rejects.
 */
public class class_2371<E> extends ArrayList<E> {
    public class_2371(List<E> values) {
        super(values);
    }
}
