// Stand-in for the REST client (short name ia.o_2): turns an annotated interface into calls.
package ia;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import z9.b0_2;
import z9.e0_2;
import z9.v_2;

public final class o_2 {
    private final URL baseUrl;
    private final v_2 client;

    private o_2(URL baseUrl, v_2 client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    // Each method carries @ka.o_2 (POST) or @ka.f_2 (GET) and returns a new ia.b_2<z9.e0_2>;
    // the parameter marked @ka.a_2 is the request body.
    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return newCall(method, args);
                });
    }

    private ia.b_2<e0_2> newCall(Method method, Object[] args) throws MalformedURLException {
        ka.o_2 post = method.getAnnotation(ka.o_2.class);
        ka.f_2 get = method.getAnnotation(ka.f_2.class);
        if (post == null && get == null) {
            throw new IllegalArgumentException("No @POST or @GET on " + method.getName());
        }
        b0_2 body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ka.a_2) {
                    body = (b0_2) args[i];
                }
            }
        }
        String path = post != null ? post.value() : get.value();
        return new ia.b_2<>(client, post != null ? "POST" : "GET", new URL(baseUrl, path), body);
    }

    // The REST client's builder.
    public static final class b_2 {
        private String baseUrl;
        // converter factories (only carried)
        public final List<Object> d = new ArrayList<>();
        // the HTTP client; a default one when null
        public v_2 b;

        public b_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public o_2 b() {
            try {
                return new o_2(new URL(baseUrl), b != null ? b : new v_2(new v_2.b_2()));
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("Bad base URL: " + baseUrl, e);
            }
        }
    }
}
