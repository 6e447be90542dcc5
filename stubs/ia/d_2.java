// Stand-in for the REST library's callback (short name ia.d_2): a for any HTTP answer, b for a transport failure.
package ia;

public interface d_2<T> {
    void a(b_2<T> call, n_2<T> response);

    void b(b_2<T> call, Throwable t);
}
