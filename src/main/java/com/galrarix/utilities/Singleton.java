/*
 * Single eagerly created instance shared by every caller; its public ad list and IS_AR flag are
 * read and changed directly.
 */
package com.galrarix.utilities;

import com.galrarix.pojos.Advertise;

import java.util.ArrayList;

public class Singleton
{
    private static Singleton instance = new Singleton();

    public ArrayList<Advertise> advertiseList = new ArrayList<Advertise>();

    public boolean IS_AR;

    private Singleton(){}

    public static Singleton getInstance(){ return instance; }

}
