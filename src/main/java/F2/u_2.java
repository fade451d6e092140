package F2;

import java.util.ArrayList;
import java.util.List;

public final class u_2 implements d_2, G2.a_2 {
    public final ArrayList b = new ArrayList();
    public final boolean a;
    public final int c;
    public final G2.h_2 d;
    public final G2.h_2 e;
    public final G2.h_2 f;

    /**
     * Registers all three sources with the registry before subscribing to any of them. The casts
     * to G2.h_2 throw ClassCastException for any other source type.
     */
    public u_2(L2.b_2 registry, K2.p_2 config) {
        // Throws NullPointerException right away when config is null.
        config.getClass();
        this.a = config.e;
        this.c = config.a;
        G2.d_2 firstSource = config.b.s0();
        this.d = (G2.h_2) firstSource;
        G2.d_2 secondSource = config.c.s0();
        this.e = (G2.h_2) secondSource;
        G2.d_2 thirdSource = config.d.s0();
        this.f = (G2.h_2) thirdSource;
        registry.f(firstSource);
        registry.f(secondSource);
        registry.f(thirdSource);
        firstSource.a(this);
        secondSource.a(this);
        thirdSource.a(this);
    }

    @Override
    public final void a() {
        // The size is read again on every pass, so a listener added during dispatch is also called
        // in this round.
        int i = 0;
        while (true) {
            ArrayList items = this.b;
            if (i >= items.size()) {
                return;
            }
            ((G2.a_2) items.get(i)).a();
            i++;
        }
    }

    /**
     * List changes are ignored; only a() is passed on to the listeners.
     */
    @Override
    public final void b(List oldItems, List newItems) {
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice.
     */
    public final void d(G2.a_2 listener) {
        this.b.add(listener);
    }
}
