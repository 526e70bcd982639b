package com.jaltelio;

/**
 * The backup switches start from the values QiDianApplication.loadSettings read from the
 * preferences into AimConstants (this class is first loaded after that).
 */
public class Constants {
    public static boolean backupCustomers = AimConstants.backupCustomerEnabled;
    public static boolean backupJournal = AimConstants.backupRiEnabled;
    public static boolean autoBackup = AimConstants.autoBackupEnabled;

    public static final String[] customerOptions = AimConstants.teamSizesP;
}
