package com.dorvetor.module.account.logic;

public final class R
{
  private R() {
  }
}
