/* Stand-in for the native library jat-lib: it only has to load; jat/JatLib.java does its work. */
int jat_lib_stand_in;
