// Stand-in for Forge's event bus: calls each registered @SubscribeEvent static method whose parameter fits the event.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Method> listeners = new ArrayList<>();

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                listeners.add(method);
            }
        }
    }

    public boolean isRegistered(Class<?> subscriber) {
        return listeners.stream().anyMatch(method -> method.getDeclaringClass() == subscriber);
    }

    /** Returns true when a listener cancelled the event. */
    public boolean post(Event event) {
        // Every matching listener runs even after a cancel, in registration order, where Forge
        // skips later listeners not marked receiveCanceled and orders them by priority.
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("listener " + listener + " failed", e);
                }
            }
        }
        return event.isCanceled();
    }
}
