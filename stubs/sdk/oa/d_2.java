// Stand-in for the survey wall SDK (not served): its listener; b() = no survey offered.
package oa;

public interface d_2 {
    void a();

    void b();
}
