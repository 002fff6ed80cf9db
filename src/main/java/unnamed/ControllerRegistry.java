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

    public static ControllerRegistry a() {
        return instance;
    }

    /** register */
    public void b(Object object) {
        bus.register(object);
    }

    /** unregister */
    public void c(Object object) {
        bus.unregister(object);
    }

    /** post */
    public void a(Object event) {
        bus.post(event);
    }

    public void dispatch(Object event) {
        bus.post(event);
    }
}
