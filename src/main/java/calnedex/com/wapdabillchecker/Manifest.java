/*
 * Holds one permission name constant in a nested permission class.
 */
package calnedex.com.wapdabillchecker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.asitss.sui.gas.bill.checker.permission.C2D_MESSAGE";
    }
}
