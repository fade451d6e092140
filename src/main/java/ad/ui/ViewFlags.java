/*
 * Splits an int mask into fourteen booleans, one for each of the low fourteen bits, computed once
 * in the constructor. Higher bits are kept only in mask. Two shared instances cover the values 64
 * and 4096.
 */
package ad.ui;

/*** Decodes a bit mask into one boolean per bit. */
public final class ViewFlags {

    /**
     * 64 is 0x40, so only bit7Set is true here; in FLAG_4096, 0x1000 sets only bit13Set.
     */
    public static final ViewFlags FLAG_64 = new ViewFlags(64);

    public static final ViewFlags FLAG_4096 = new ViewFlags(4096);

    public final int mask;

    /**
     * Numbering starts at 1: bitNSet tests the bit of value 2 to the power N−1, so bit1Set tests
     * 0x01.
     */
    public final boolean bit1Set;
    public final boolean bit2Set;
    public final boolean bit3Set;
    public final boolean bit4Set;
    public final boolean bit5Set;
    public final boolean bit6Set;
    public final boolean bit7Set;
    public final boolean bit8Set;
    public final boolean bit9Set;
    public final boolean bit10Set;
    public final boolean bit11Set;
    public final boolean bit12Set;
    public final boolean bit13Set;
    public final boolean bit14Set;

    /**
     * Any int is accepted. A mask of -1 sets all fourteen booleans, and 0 leaves all of them
     * false.
     */
    public ViewFlags(int mask) {
        this.mask = mask;
        this.bit1Set = (mask & 0x01) == 0x01;
        this.bit2Set = (mask & 0x02) == 0x02;
        this.bit3Set = (mask & 0x04) == 0x04;
        this.bit4Set = (mask & 0x08) == 0x08;
        this.bit5Set = (mask & 0x10) == 0x10;
        this.bit6Set = (mask & 0x20) == 0x20;
        this.bit7Set = (mask & 0x40) == 0x40;
        this.bit8Set = (mask & 0x80) == 0x80;
        this.bit9Set = (mask & 0x100) == 0x100;
        this.bit10Set = (mask & 0x200) == 0x200;
        this.bit11Set = (mask & 0x400) == 0x400;
        this.bit12Set = (mask & 0x800) == 0x800;
        this.bit13Set = (mask & 0x1000) == 0x1000;
        this.bit14Set = (mask & 0x2000) == 0x2000;
    }

}
