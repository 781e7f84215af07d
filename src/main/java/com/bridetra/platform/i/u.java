/*
 * Holds twelve values in private fields, each with one getter and one setter that read or write it
 * directly, with no checks, copies or defaults beyond Java's null and false; it adds these to
 * whatever its superclass a provides.
 */
package com.bridetra.platform.i;

import java.util.ArrayList;

public class u extends a {

	private ArrayList<t> a;
	private String b;
	private boolean c;
	private String d;
	private String e;
	private String f;
	private String g;
	private com.bridetra.platform.ui.a.f h;
	private String i;
	private String j;
	private String k;
	private String l;
	
	/**
	 * Accessor letters do not follow field letters: a() and a(String) use field i, c() uses h, and
	 * i() uses the list in field a, so match by the body, not the name.
	 */
	public String a() {
		return i;
	}
	public void a(String value) {
		this.i = value;
	}
	public String b() {
		return j;
	}
	public void b(String value) {
		this.j = value;
	}
	public com.bridetra.platform.ui.a.f c() {
		return h;
	}
	public void a(com.bridetra.platform.ui.a.f value) {
		this.h = value;
	}
	public String d() {
		return g;
	}
	public void c(String value) {
		this.g = value;
	}
	public String e() {
		return f;
	}
	public void d(String value) {
		this.f = value;
	}
	public boolean f() {
		return c;
	}
	public void a(boolean value) {
		this.c = value;
	}
	public String g() {
		return d;
	}
	public void e(String value) {
		this.d = value;
	}
	public String h() {
		return e;
	}
	public void f(String value) {
		this.e = value;
	}
	/**
	 * Returns the stored list reference itself, so changes a caller makes to it are seen by this
	 * object.
	 */
	public ArrayList<t> i() {
		return a;
	}
	public void a(ArrayList<t> value) {
		this.a = value;
	}
	public String j() {
		return b;
	}
	public void g(String value) {
		this.b = value;
	}
	public String k() {
		return k;
	}
	public void h(String value) {
		this.k = value;
	}
	public String l() {
		return l;
	}
	public void i(String value) {
		this.l = value;
	}
	
}
