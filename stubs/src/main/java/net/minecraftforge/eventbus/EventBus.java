// Stand-in.
package net.minecraftforge.eventbus;

import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;

/** Listeners by event type: a listener's generic type or a subscriber method's parameter. */
public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Consumer<Event> consumer) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	@Override @SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), (Consumer<Event>) consumer));
	}

	/** Registers the static @SubscribeEvent methods of a class. */
	@Override public void register(Object target) {
		// The target must be a Class here; Forge's bus also takes an object and registers its
		// instance methods.
		for (Method method : ((Class<?>) target).getMethods()) {
			if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
			listeners.add(new Listener(method.getParameterTypes()[0], event -> {
				try {
					method.invoke(null, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e.getCause());
				}
			}));
		}
	}

	@Override public boolean post(Event event) {
		for (Listener listener : List.copyOf(listeners)) {
			if (listener.type().isInstance(event)) listener.consumer().accept(event);
		}
		// Always false, since nothing is cancelled here; Forge returns whether the event was
		// cancelled.
		return false;
	}
}
