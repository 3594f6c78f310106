from django.urls import path

from .views import BookList

urlpatterns = [
    path("books/", BookList.as_view()),
]
