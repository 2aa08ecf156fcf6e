// Stand-in for the reader engine's PageMode (outside code, not served): the page-turn modes the reader offers.
package reader;

public enum PageMode {
    SIMULATION, COVER, SCROLL
}
