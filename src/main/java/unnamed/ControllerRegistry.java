/*
 * Holds one process-wide Otto Bus, shared through the static instance; register, unregister and
 * post delegate straight to it. ThreadEnforcer.ANY lets these calls come from any thread, and Otto
 * delivers a posted event on the thread that posted it.
 */
package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 컨트롤러와 화면이 처리 결과 이벤트를 주고받는 이벤트 버스.
 */
public class ControllerRegistry {
    public static final ControllerRegistry instance = new ControllerRegistry();

    public final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static ControllerRegistry getInstance() {
        return instance;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
