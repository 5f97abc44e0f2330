package com.calririx.vicloth.domain;

/**
 * Answer of OthersPumpkinServlet; nothing reads its content.
 */
public class UserPumpkinAPI {
}
