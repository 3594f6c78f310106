package com.jetbrains.rdserver.session

class SessionController
