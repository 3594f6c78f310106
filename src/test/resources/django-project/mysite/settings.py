INSTALLED_APPS = [
    "django.contrib.admin",
    "django.contrib.contenttypes",
    "rest_framework",
    "shop.apps.ShopConfig",
]
ROOT_URLCONF = "mysite.urls"
