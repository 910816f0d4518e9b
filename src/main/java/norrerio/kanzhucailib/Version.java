/*
 * Prints a fixed version string to standard output whenever show is called.
 */
package norrerio.kanzhucailib;

public class Version {
    /**
     * constructor
     */
    public Version() {
    }

    /**
     * show library's version
     */
    public void show() {
        System.out.println("0.0.22-snapshot");
    }
}
